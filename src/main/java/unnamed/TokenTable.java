/*
 * Gives 35 long constants new names, each copied from a BaseValues entry in an order that does not
 * follow BaseValues numbering. Three slots copy other slots instead. The class is abstract and
 * declares nothing but these constants.
 */
package unnamed;

public abstract class TokenTable {
    public static final long SLOT_01 = BaseValues.VALUE_22;
    public static final long SLOT_02 = BaseValues.VALUE_04;
    public static final long SLOT_03 = BaseValues.VALUE_05;
    public static final long SLOT_04 = BaseValues.VALUE_20;
    public static final long SLOT_05 = BaseValues.VALUE_30;
    public static final long SLOT_06 = BaseValues.VALUE_11;
    public static final long SLOT_07 = BaseValues.VALUE_07;
    public static final long SLOT_08 = BaseValues.VALUE_02;
    public static final long SLOT_09 = BaseValues.VALUE_01;
    public static final long SLOT_10 = BaseValues.VALUE_28;
    public static final long SLOT_11 = BaseValues.VALUE_27;
    public static final long SLOT_12 = BaseValues.VALUE_33;
    public static final long SLOT_13 = BaseValues.VALUE_32;
    /**
     * Static fields initialize in textual order, and SLOT_07 is declared earlier. Moving this line
     * above SLOT_07 would make it read 0 if the BaseValues values are not compile-time constants.
     */
    public static final long SLOT_14 = TokenTable.SLOT_07;
    public static final long SLOT_15 = BaseValues.VALUE_23;
    public static final long SLOT_16 = BaseValues.VALUE_38;
    public static final long SLOT_17 = BaseValues.VALUE_37;
    public static final long SLOT_18 = BaseValues.VALUE_24;
    public static final long SLOT_19 = BaseValues.VALUE_25;
    public static final long SLOT_20 = BaseValues.VALUE_29;
    public static final long SLOT_21 = BaseValues.VALUE_31;
    public static final long SLOT_22 = BaseValues.VALUE_06;
    public static final long SLOT_23 = BaseValues.VALUE_35;
    public static final long SLOT_24 = BaseValues.VALUE_36;
    /**
     * Takes the value of SLOT_01, so it holds BaseValues.VALUE_22.
     */
    public static final long SLOT_25 = TokenTable.SLOT_01;
    /**
     * Chains through SLOT_25 to SLOT_01, so SLOT_01, SLOT_25 and SLOT_26 all hold
     * BaseValues.VALUE_22. Each link depends on its source being declared above it.
     */
    public static final long SLOT_26 = TokenTable.SLOT_25;
    public static final long SLOT_27 = BaseValues.VALUE_19;
    public static final long SLOT_28 = BaseValues.VALUE_18;
    public static final long SLOT_29 = BaseValues.VALUE_17;
    public static final long SLOT_30 = BaseValues.VALUE_21;
    public static final long SLOT_31 = BaseValues.VALUE_08;
    public static final long SLOT_32 = BaseValues.VALUE_16;
    public static final long SLOT_33 = BaseValues.VALUE_26;
    public static final long SLOT_34 = BaseValues.VALUE_41;
    public static final long SLOT_35 = BaseValues.VALUE_43;
}
