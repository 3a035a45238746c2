// Stand-in for Google Play services dynamic (the IObjectWrapper interface): called members only.
package c5;

public interface a_2 {
}
