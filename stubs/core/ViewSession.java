// Stand-in for an unidentified library (a view session with a slot cache): called members only.
package core;

import java.util.HashMap;
import java.util.Map;

public class ViewSession {
    public String name;
    public final State state = new State();

    public static class State {
        public final Store store = new Store();
        public boolean dirty;
        public int refreshes;

        public void refresh() {
            refreshes++;
        }
    }

    public static class Store {
        public final SlotCache slotCache = new SlotCache();
    }

    public static class SlotCache {
        public final Map<Integer, AdSlot> items = new HashMap<>();
    }
}
