/*
 * Declares an empty final class with no fields or methods, so it holds no state and does nothing.
 */
package so.ateya.ahmed.Ezhar_Hak.activies;

public final class Details$$ExternalSyntheticApiModelOutline0 {
}
