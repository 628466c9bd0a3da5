/*
 * Wraps one int position as a value object. Two instances are equal exactly when their positions
 * match, the hash agrees with that, and the text form shows the position.
 */
package app.handlers;

import data.AppRepository;

public final class BottomPosition extends AppRepository {

    public final int position;

    public BottomPosition(int position) {
        this.position = position;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BottomPosition)) {
            return false;
        }

        BottomPosition typedOther = (BottomPosition) other;
        // The class is final, so the instanceof check already means the exact same type.
        return this.position == typedOther.position;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so position 5 hashes to 5.
        return Integer.hashCode(this.position);
    }

    @Override
    public final String toString() {
        // Position 3 gives the text Bottom(position=3).
        return new StringBuilder("Bottom(position=")
                .append(this.position)
                .append(')')
                .toString();
    }
}
