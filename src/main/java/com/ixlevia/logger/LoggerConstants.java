/*
 * An empty final class that declares no fields or methods.
 */
package com.ixlevia.logger;

public final class LoggerConstants {

}
