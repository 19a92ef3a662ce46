/*
 * Wraps a captured long as a Comparator over Date values. compare casts both arguments to Date and
 * passes them, with the stored long, to a static method of EventSearchFragment that decides the
 * order. The other Comparator methods are overridden only to call the interface defaults, so
 * reversing and chaining work as they do for any comparator.
 */
package com.draladex.app.event.browse.search;

import java.util.Comparator;
import java.util.Date;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

// $FF: synthetic class
public final class _$$Lambda$EventSearchFragment$KoMZ433U9zPzfv6h3_IuodC7lZ8 implements Comparator {
   /**
    * Set once in the constructor and passed unchanged to every comparison, so one instance always
    * compares against the same number.
    */
   public final long f$0;

   public _$$Lambda$EventSearchFragment$KoMZ433U9zPzfv6h3_IuodC7lZ8(long value) {
      this.f$0 = value;
   }

   @Override
   public final int compare(Object first, Object second) {
      // Both elements must be Date instances, or the cast throws ClassCastException before any
      // comparison runs.
      return EventSearchFragment._lambda$trimList$6(this.f$0, (Date)first, (Date)second);
   }

   @Override
   public Comparator reversed() {
      return Comparator.super.reversed();
   }

   @Override
   public Comparator thenComparing(Function keyExtractor) {
      return Comparator.super.thenComparing(keyExtractor);
   }

   @Override
   public Comparator thenComparing(Function keyExtractor, Comparator keyComparator) {
      return Comparator.super.thenComparing(keyExtractor, keyComparator);
   }

   @Override
   public Comparator thenComparing(Comparator other) {
      return Comparator.super.thenComparing(other);
   }

   @Override
   public Comparator thenComparingDouble(ToDoubleFunction keyExtractor) {
      return Comparator.super.thenComparingDouble(keyExtractor);
   }

   @Override
   public Comparator thenComparingInt(ToIntFunction keyExtractor) {
      return Comparator.super.thenComparingInt(keyExtractor);
   }

   @Override
   public Comparator thenComparingLong(ToLongFunction keyExtractor) {
      return Comparator.super.thenComparingLong(keyExtractor);
   }
}
