package com.draladex.app.event.browse.search;

import j$.$r8$wrapper$java$util$function$Function$_V_WRP;
import j$.$r8$wrapper$java$util$function$ToDoubleFunction$_V_WRP;
import j$.$r8$wrapper$java$util$function$ToIntFunction$_V_WRP;
import j$.$r8$wrapper$java$util$function$ToLongFunction$_V_WRP;
import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;
import java.util.Date;

// $FF: synthetic class
public final class _$$Lambda$EventSearchFragment$KoMZ433U9zPzfv6h3_IuodC7lZ8 implements Comparator {
   /**
    * Value fixed when the comparator is built. It is passed as the first argument to
    * _lambda$trimList$6 on every comparison.
    */
   public final long f$0;

   public _$$Lambda$EventSearchFragment$KoMZ433U9zPzfv6h3_IuodC7lZ8(long value) {
      this.f$0 = value;
   }

   @Override
   public final int compare(Object first, Object second) {
      // Both arguments must be Date. Anything else throws ClassCastException.
      return EventSearchFragment._lambda$trimList$6(this.f$0, (Date)first, (Date)second);
   }

   @Override
   public Comparator reversed() {
      // Default Comparator methods are forwarded to the Comparator$_CC helpers, which combine them
      // with this compare.
      return Comparator$_CC.$default$reversed(this);
   }

   public Comparator thenComparing(Function keyExtractor) {
      return Comparator$_CC.$default$thenComparing(this, keyExtractor);
   }

   public Comparator thenComparing(Function keyExtractor, Comparator keyComparator) {
      return Comparator$_CC.$default$thenComparing(this, keyExtractor, keyComparator);
   }

   @Override
   public Comparator thenComparing(Comparator other) {
      return Comparator$_CC.$default$thenComparing(this, other);
   }

   @Override
   public Comparator thenComparing(java.util.function.Function keyExtractor) {
      // Overloads that take java.util.function types convert them to the j$ types and reuse the j$
      // overloads, so both families behave the same.
      return thenComparing($r8$wrapper$java$util$function$Function$_V_WRP.convert(keyExtractor));
   }

   @Override
   public Comparator thenComparing(java.util.function.Function keyExtractor, Comparator keyComparator) {
      return thenComparing($r8$wrapper$java$util$function$Function$_V_WRP.convert(keyExtractor), keyComparator);
   }

   public Comparator thenComparingDouble(ToDoubleFunction keyExtractor) {
      return Comparator$_CC.$default$thenComparingDouble(this, keyExtractor);
   }

   @Override
   public Comparator thenComparingDouble(java.util.function.ToDoubleFunction keyExtractor) {
      return thenComparingDouble($r8$wrapper$java$util$function$ToDoubleFunction$_V_WRP.convert(keyExtractor));
   }

   public Comparator thenComparingInt(ToIntFunction keyExtractor) {
      return Comparator$_CC.$default$thenComparingInt(this, keyExtractor);
   }

   @Override
   public Comparator thenComparingInt(java.util.function.ToIntFunction keyExtractor) {
      return thenComparingInt($r8$wrapper$java$util$function$ToIntFunction$_V_WRP.convert(keyExtractor));
   }

   public Comparator thenComparingLong(ToLongFunction keyExtractor) {
      return Comparator$_CC.$default$thenComparingLong(this, keyExtractor);
   }

   @Override
   public Comparator thenComparingLong(java.util.function.ToLongFunction keyExtractor) {
      return thenComparingLong($r8$wrapper$java$util$function$ToLongFunction$_V_WRP.convert(keyExtractor));
   }
}
