// Stand-in for the Realm library, written for this project (not the library's code).
package io.realm;

/** Base class of every stored model class. */
public abstract class RealmObject {
}
