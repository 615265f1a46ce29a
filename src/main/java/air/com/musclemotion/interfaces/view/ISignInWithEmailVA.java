/*
 * Adds no members to IBaseAuthVA; it only names this view type.
 */
package air.com.musclemotion.interfaces.view;

public interface ISignInWithEmailVA extends IBaseAuthVA {
}
