# The filter change page: the changed parts.
clvsp|customlistview||0|0|-1|-1
