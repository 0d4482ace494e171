/*
 * Adds no members; it only inherits what BaseApi provides.
 */
package com.brimetro.cpnews.api;

public class MiscApi extends BaseApi {
}
