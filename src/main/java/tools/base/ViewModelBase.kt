package tools.base

/**
 * Base of the repositories a presenter creates as its model.
 */
abstract class ViewModelBase
