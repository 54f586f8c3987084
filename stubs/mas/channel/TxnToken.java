// Stand-in for the outside MAS channel library: a transaction token, keyed by its toString().
package mas.channel;

public interface TxnToken {
}
