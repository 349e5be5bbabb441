/*
 * The store is fixed at construction. lookup takes a spec and returns the value kept for it as an
 * Object.
 */
package requests;

import specs.AdSpec;

/**
 * A request whose store gives the value kept for a spec.
 */
public final class AdRequest {
   public final Store store;

   public AdRequest(Store store) {
      this.store = store;
   }

   public interface Store {
      Object lookup(AdSpec spec);
   }
}
