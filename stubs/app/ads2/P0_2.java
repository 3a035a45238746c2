// Stand-in for Google Mobile Ads (the lite SDK's ad loader handle): called members only.
package app.ads2;

public final class P0_2 implements E_2 {
    public final AdListenerStub a;

    public P0_2(AdListenerStub a) {
        this.a = a;
    }
}
