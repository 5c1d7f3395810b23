/*
 * Declares an empty class with no members or state.
 */
package com.renvodor.view.bean.info

class NetResp
