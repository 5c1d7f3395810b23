/*
 * Vehicle type entry carrying an id and price.
 */
package com.renvodor.view.bean.info

data class TransportInfoContent(
        val id: Int,
        val price: Int,
        val vehicleDescription: String,
        val vehicleType: Int
)
{
        /**
         * String conversion yields only the vehicle description, not the other fields.
         */
        override fun toString(): String {
                return vehicleDescription
        }
}
