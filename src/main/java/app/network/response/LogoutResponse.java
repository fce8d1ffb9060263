/*
 * Empty response type for the logout call; it holds no fields.
 */
package app.network.response;

public class LogoutResponse {

}
