// Stand-in for Google Mobile Ads (public API parameter types): called members only.
package s4

class a_2
class e_2
