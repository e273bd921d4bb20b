/*
 * A registered listener: which kind of call it is and whom it calls back.
 */
package callbacks

class Action(val kind: Int, val target: Any?)
