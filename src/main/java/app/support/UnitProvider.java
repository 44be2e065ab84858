/*
 * Supplies a no-argument callback that returns v_2.a. ZERO (kind 0), ONE (kind 1) and any other
 * kind all return that same value.
 */
package app.support;

import app.result.v_2;

import sa.a_2;

public final class UnitProvider implements a_2 {
   public static final UnitProvider ZERO = new UnitProvider(0);
   public static final UnitProvider ONE = new UnitProvider(1);
   public final int kind;

   public UnitProvider(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
         case 0:
            return v_2.a;
         default:
            return v_2.a;
      }
   }
}
