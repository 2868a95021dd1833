/*
 * Declares an empty class with no fields or methods.
 */
package de.cytavik.heal.main;

public class config {
}
