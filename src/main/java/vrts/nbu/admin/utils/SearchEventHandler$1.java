/*
 * Declares an empty package-private class with no members or behaviour.
 */
package vrts.nbu.admin.utils;

class SearchEventHandler$1 {}
