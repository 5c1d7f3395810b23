/*
 * Holds no fields or methods, so only its type carries meaning.
 */
package com.renvodor.view.eventbus;

public class SearchOrderEvent {
}
