// Stand-in for an unidentified library (a controller holder): called members only.
package core;

public class ControllerHolder {
    public final Host host;

    public ControllerHolder(Object session) {
        this.host = new Host(session);
    }

    public static class Host {
        public final Object session;

        public Host(Object session) {
            this.session = session;
        }
    }
}
