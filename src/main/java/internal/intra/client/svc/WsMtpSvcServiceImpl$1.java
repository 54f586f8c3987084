/*
 * Declares an empty package-private class with no fields or methods.
 */
package internal.intra.client.svc;

class WsMtpSvcServiceImpl$1 {
}
