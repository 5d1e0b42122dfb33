/*
 * Declares no methods, so implementing it only gives a class this type.
 */
package app.data.user;

public interface UserDao {
}
