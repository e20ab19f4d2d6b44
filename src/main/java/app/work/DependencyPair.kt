package app.work

/**
 * A holder for work-id prerequisite and dependent pairs.
 */
class DependencyPair(val workSpecId: String?, val prerequisiteId: String)
