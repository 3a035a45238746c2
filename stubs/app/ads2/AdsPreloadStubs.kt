// Stand-in for Google Mobile Ads (client parameter and return types of the binder interfaces): called members only.
package app.ads2

class a0_2
class f1_2
class c1_2
class X_2
class t0_2
class i1_2
class C0_2
class B_2
class v_2
class a1_2
class c0_2
class q0_2
class X0_2
