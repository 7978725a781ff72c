# Tab "Filter Used": the filters of the package.
clvfilter|customlistview||0|0|-1|-1
