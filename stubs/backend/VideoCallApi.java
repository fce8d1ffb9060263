/*
 * Part of the backend stand-in (see BackendServer): its endpoints for one area of the app.
 */
package backend;

class VideoCallApi {

    static void register(BackendServer backend) {
    }
}
