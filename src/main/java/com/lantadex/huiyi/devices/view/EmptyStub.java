/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.lantadex.huiyi.devices.view;

public class EmptyStub {
}
