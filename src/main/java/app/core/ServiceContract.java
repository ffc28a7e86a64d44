/*
 * Interface that adds no members to BaseContract.
 */
package app.core;

public interface ServiceContract extends BaseContract {
}
