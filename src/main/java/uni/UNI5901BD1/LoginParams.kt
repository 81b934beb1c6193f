/*
 * The username and password passed to login, which reads only the username.
 */
package uni.UNI5901BD1

interface LoginParams {
  var username: String
  var password: String
}
