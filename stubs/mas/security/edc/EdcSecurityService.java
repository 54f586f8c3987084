// Stand-in for the outside MAS EDC security service.
package mas.security.edc;

public interface EdcSecurityService {
}
