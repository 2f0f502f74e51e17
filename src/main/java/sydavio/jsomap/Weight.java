package sydavio.jsomap;

/**
 * Mutable <code>double</code> wrapper.
 * <p>
 *
 * @see WeightedSet
 */
class Weight {
   /**
    * Public and mutable, so a held weight can be changed in place without replacing the object.
    */
   public double weight = 0;

   public Weight() {
   }

   public Weight(double weight) {
      this.weight = weight;
   }

   public String toString() {
      return Double.toString(weight);
   }
}
