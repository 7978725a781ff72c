# One service result row (205 dip): its fields and the delete button (tag = service number).
lblrowno|Label||10|0|200|20
lblserviceno|Label||10|20|300|20
lblservicetype|Label||10|40|300|20
lblresultno|Label||10|60|300|20
lblsalesno|Label||10|80|300|20
lblstatuscode|Label||10|100|300|20
lblpostcode|Label||10|120|300|20
lblarea|Label||10|140|300|20
lblinststate|Label||10|160|200|20
btndelete_memberclaimservice|Button||220|165|90|36|Delete
