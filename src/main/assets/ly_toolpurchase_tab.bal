# Tool purchase tab: the package's tools.
toolpurchaseclv|customlistview||0|0|-1|-1
