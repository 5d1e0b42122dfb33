// Stand-in for the Play Install Referrer client (not served under these names), for a device
// without the Play Store. The splash screen drives it under these short names.
package c.d.a.a;

/** Hears how the connection setup ended: 0 ok, 1 service unavailable, 2 not supported, 3 developer error, 4 permission error. */
public interface c_2 {
    void a(int responseCode);
}
