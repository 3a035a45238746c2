// Stand-in for Google Mobile Ads (the IAdLoader binder interface): called members only.
package app.ads2;

public interface E_2 {
}
