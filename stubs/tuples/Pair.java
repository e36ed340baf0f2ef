// Stand-in for the outside tuples library: a pair of two values.
package tuples;

public final class Pair<A, B> {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
