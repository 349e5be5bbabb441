package app.concurrent

/**
 * A node of a linked list; RemovedRef wraps one to mark it as removed.
 */
open class LinkedNode
