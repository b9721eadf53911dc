package be.pellatix.lfvp.common

class ParcelableHashMap {
    /**
     * Declaration order fixes each ordinal, with INT as 0.
     */
    enum class DataType {
        INT,
        DOUBLE,
        FLOAT,
        LONG,
        STRING,
        BOOLEAN
    }
}
