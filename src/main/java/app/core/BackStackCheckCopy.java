package app.core;

/**
 * Library copy, left out of the build: androidx.fragment's FragmentTransaction.addToBackStack check
 * as the decompiler inlined it in NavClickListener, which now calls addToBackStack.
 */
final class BackStackCheckCopy {
    static void addToBackStack(ScreenTransaction screenTransaction) {
        // A transaction that forbids the back stack fails here rather than committing without
        // it.
        if (!screenTransaction.allowAddToBackStack) {
           throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
    }
}
