/*
 * Declares no fields or methods; an instance carries no state.
 */
package com.lantadex.huiyi.devices.placeholder;

public class DevicePlaceholder {
}
