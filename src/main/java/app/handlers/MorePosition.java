/*
 * Wraps one int position as a value object. Two instances are equal exactly when their positions
 * match, the hash agrees with that, and the text form shows the position.
 */
package app.handlers;

import data.AppRepository;

public final class MorePosition extends AppRepository {

    public final int position;

    public MorePosition(int position) {
        this.position = position;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MorePosition)) {
            return false;
        }

        MorePosition typedOther = (MorePosition) other;
        // The class is final, so the instanceof check already means the exact same type.
        return this.position == typedOther.position;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so position 2 hashes to 2.
        return Integer.hashCode(this.position);
    }

    @Override
    public final String toString() {
        // Position 2 gives the text More(position=2).
        return new StringBuilder("More(position=")
                .append(this.position)
                .append(')')
                .toString();
    }
}
