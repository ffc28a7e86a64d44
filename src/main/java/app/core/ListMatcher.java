/*
 * Test deciding whether an old list matches a new one.
 */
package app.core;

import java.util.ArrayList;

public interface ListMatcher {
    boolean matches(ArrayList oldList, ArrayList newList);
}
