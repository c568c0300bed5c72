/*
 * Empty class with no fields, constructors or methods beyond those Object provides.
 */
package com.lantadex.huiyi.muying.entity;

public class HuiYiTipsItemData {
}
