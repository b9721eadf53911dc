package arrow.core.raise;

import arrow.core.Either;

import kotlin.LazyKt__LazyJVMKt;
import kotlin.Unit;

/**
 * Raise context that raises [Unit] through the wrapped [DefaultRaise]
 * whenever a condition fails or a value is null.
 */
public final class SingletonRaise implements Raise {
   public final DefaultRaise raise;

   public SingletonRaise(final DefaultRaise raise) {
      this.raise = raise;
   }

   /** Ensures the [condition] is true, or [raise]s [Unit]. */
   public final void ensure(final boolean condition) {
      if (!condition) raise();
   }

   /** Ensures the [value] is not null, or [raise]s [Unit]. */
   public final void ensureNotNull(final Object value) {
      if (value == null) raise();
   }

   /** [raise]s [Unit] if the [value] is null. */
   public final void bind(final Object value) {
      if (value == null) raise();
   }

   /**
    * Raises Unit through the wrapped context. The throw after the call keeps this method from ever
    * returning normally.
    */
   public final void raise() {
      raise.raise(Unit.INSTANCE);
      throw null;
   }

   @Override
   public final Void raise(final Object e) {
      raise();
      throw null;
   }

   @Override
   public final Object bind(Either either) {
      return LazyKt__LazyJVMKt.bind(this, either);
   }
}
