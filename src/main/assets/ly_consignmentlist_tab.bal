# Consignment list tab: the package's consignments.
consigmentlistclv|customlistview||0|0|-1|-1
