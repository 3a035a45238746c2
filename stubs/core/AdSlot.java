// Stand-in for an unidentified library (a slot value): called members only.
package core;

public class AdSlot {
}
