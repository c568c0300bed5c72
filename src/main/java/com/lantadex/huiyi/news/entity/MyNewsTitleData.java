/*
 * Declares an entity type with no fields or methods, so its instances carry no data.
 */
package com.lantadex.huiyi.news.entity;

public class MyNewsTitleData {
}
