/*
 * Forwards each bind call, with its view holder and position unchanged, to the wrapped
 * ItemActionHandler.
 */
package app.core;

public final class ListenerForwarder implements ItemBindListener {

  public final ItemActionHandler delegate;

  public ListenerForwarder(ItemActionHandler delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void bind(ItemViewHolder handler, int position) {
    delegate.handle(handler, position);
  }
}
