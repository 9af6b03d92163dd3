(: The rules with a trigger of that part name. :)
declare variable $partName external;
.//*:rule[*:condition//*:event[(@part-name = $partName and $partName != '')]]
